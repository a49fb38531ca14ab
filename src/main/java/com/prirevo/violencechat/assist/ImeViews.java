/*
 * Holds the IME service reference plus the keyboard's buttons and candidate text, which
 * onCreateInputView fills in after inflating.
 */
package com.prirevo.violencechat.assist;

import android.widget.Button;
import android.widget.TextView;

class ImeViews {
    final PinyinIME ime;
    Button prevButton;
    Button nextButton;
    Button speakButton;
    Button clearButton;
    Button sendButton;
    TextView candidateText;

    ImeViews(PinyinIME ime) {
        this.ime = ime;
    }
}
