/*
 * Robolectric tests for the input-method service. The tests drive the panel's buttons and record
 * what reaches the editor through a fake InputConnection. The typing runs are timed on the main
 * looper, so the tests move the clock forward with idleFor and then read the recorded text.
 */
package com.prirevo.violencechat.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethod;

import com.prirevo.violencechat.R;
import com.prirevo.violencechat.c.ChatStore;
import com.prirevo.violencechat.c.PrefsManager;
import com.prirevo.violencechat.provider.HelperProvider;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinyinIMETest {

    private PinyinIME ime;
    private View view;
    // What reached the editor: committed text, and "⏎" / "⌫" for the enter and delete keys.
    private final StringBuilder editor = new StringBuilder();

    @Before
    public void setUp() {
        // As in a process where the settings screen was never opened.
        HelperProvider.contentUri = null;
        // The manifest offers the service to the system as an input method.
        assertEquals(PinyinIME.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(new Intent(InputMethod.SERVICE_INTERFACE), 0).get(0).serviceInfo.name);
        // The service is created before its view, because onCreateInputView needs the created
        // service.
        ime = Robolectric.buildService(PinyinIME.class).create().get();
        view = ime.onCreateInputView();
        // The wrapper has no target, and both overrides record into editor and return true without
        // forwarding.
        InputConnectionWrapper ic = new InputConnectionWrapper(null, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                editor.append(text);
                return true;
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only key-down events are recorded, so each key press shows up once; any key
                // other than enter or delete shows up as "?".
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    editor.append(event.getKeyCode() == KeyEvent.KEYCODE_ENTER ? "⏎"
                            : event.getKeyCode() == KeyEvent.KEYCODE_DEL ? "⌫" : "?");
                return true;
            }
        };
        ((InputMethod) ime.onCreateInputMethodInterface()).bindInput(new InputBinding(ic, null, 0, 0));
    }

    private String click(int id) {
        view.findViewById(id).performClick();
        return ime.viewHolder.candidateText.getText().toString();
    }

    /**
     * idleFor runs the tasks that fall due within the given time, which lets a test stop in the
     * middle of a typing run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void browseShowsCheckedRepliesAndRefreshPicksUpNewOnes() {
        ChatStore.saveChat(ime, "你好", true);
        ChatStore.saveChat(ime, "不选", false);
        ChatStore.saveChat(ime, "在吗", true);
        // The unchecked reply "不选" is never shown, so browsing cycles over the two checked replies
        // only.
        assertEquals("你好", click(R.id.ime_button_next));
        assertEquals("在吗", click(R.id.ime_button_next));
        assertEquals("你好", click(R.id.ime_button_next));
        assertEquals("在吗", click(R.id.ime_button_prev));
        assertEquals("你好", click(R.id.ime_button_prev));
        assertEquals("在吗", click(R.id.ime_button_prev));

        ChatStore.saveChat(ime, "晚安", true);
        // Speak reloads the list and resets the index to 0, so prev from there wraps to the newly
        // added last item.
        assertEquals("你好", click(R.id.ime_button_speak));
        assertEquals("晚安", click(R.id.ime_button_prev));
    }

    @Test
    public void candidateIsTypedCharByCharThenEnter() {
        ChatStore.saveChat(ime, "你好呀", true);
        click(R.id.ime_button_next);
        click(R.id.ime_text_candidate);
        // After 150 ms only the first two characters have been committed; after another 1000 ms
        // the third character and the enter key have arrived.
        idle(150);
        assertEquals("你好", editor.toString());
        idle(1000);
        assertEquals("你好呀⏎", editor.toString());
        assertFalse(ime.typing);
    }

    @Test
    public void sendTypesReplyAmountInOrderAndStopsOnSecondPress() {
        ChatStore.saveChat(ime, "甲甲", true);
        ChatStore.saveChat(ime, "乙乙", true);
        ChatStore.saveChat(ime, "丙丙", true);
        PrefsManager prefs = new PrefsManager(ime);
        // The values are committed before the press, because the send handler reads them at click
        // time.
        prefs.commitInt("reply_amount", 2);
        prefs.commitBoolean("show_mode", true);
        click(R.id.ime_button_send);
        idle(2000);
        // Sequential order starts after the first reply, as nextChatContent advances before it reads.
        assertEquals("乙乙⏎丙丙⏎", editor.toString());
        assertFalse(ime.typing);

        editor.setLength(0);
        click(R.id.ime_button_send);
        idle(50);
        click(R.id.ime_button_send);
        idle(2000);
        // The second press during the run stops it after the first character, and no enter key is
        // sent.
        assertEquals("甲", editor.toString());
        assertFalse(ime.typing);
        // The next run starts from the first character again.
        click(R.id.ime_button_send);
        idle(2000);
        // The new run starts at character 0 of its reply, so "甲" is followed by "乙乙⏎" and "丙丙⏎" in
        // full.
        assertEquals("甲乙乙⏎丙丙⏎", editor.toString());
    }

    @Test
    public void clearSendsDeleteKey() {
        click(R.id.ime_button_clear);
        assertEquals("⌫", editor.toString());
    }

    @Test
    public void emptyStoreButtonsDoNothing() {
        // Only an unchecked reply is stored, so every button finds no items and nothing is typed.
        ChatStore.saveChat(ime, "不选", false);
        for (int id : new int[]{R.id.ime_button_prev, R.id.ime_button_next, R.id.ime_button_speak,
                R.id.ime_button_send, R.id.ime_text_candidate})
            assertEquals("", click(id));
        idle(1000);
        assertEquals("", editor.toString());
        assertFalse(ime.typing);
    }
}
