/*
 * Attaches emoji handling to an EditText through a private delegate. Construction checks the view,
 * then the delegate registers an EmojiTextWatcher and installs EmojiEditableFactory, so both
 * changes happen once, at construction. Afterwards the host view passes its key listener and input
 * connection through this helper to get wrapped versions. setEnabled toggles only the text
 * watcher.
 */
package app.lantefen;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public final class EmojiEditTextHelper {

    /**
     * Its only implementation is EditTextHelperImpl, and every public method forwards to it.
     */
    private final EditTextHelperBase delegate;
    private int maxEmojiCount = Integer.MAX_VALUE;

    private int replaceStrategy = 0;

    public EmojiEditTextHelper(EditText editText, boolean enabled) {
        checks.Checks.checkNotNull(editText, "editText cannot be null");
        delegate = new EditTextHelperImpl(editText, enabled);
    }
    public KeyListener wrapKeyListener(KeyListener listener) {
        return delegate.wrapKeyListener(listener);
    }
    public InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        // A null connection is returned as null without reaching the delegate, so the delegate
        // never wraps null.
        if (inputConnection == null) return null;
        return delegate.createInputConnection(inputConnection, editorInfo);
    }

    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    abstract static class EditTextHelperBase {

        abstract KeyListener wrapKeyListener(KeyListener listener);

        abstract InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo);

        abstract void setEnabled(boolean enabled);
    }

    private static class EditTextHelperImpl extends EditTextHelperBase {
        private final EditText editText;
        private final EmojiTextWatcher textWatcher;

        EditTextHelperImpl(EditText editText, boolean enabled) {
            this.editText = editText;
            textWatcher = new EmojiTextWatcher(editText, enabled);

            // The watcher stays attached for the view's lifetime; enabling and disabling later
            // only flips its flag.
            editText.addTextChangedListener(textWatcher);
            editText.setEditableFactory(EmojiEditableFactory.getInstance());
        }

        @Override
        KeyListener wrapKeyListener(KeyListener keyListener) {
            // An already wrapped listener is returned as is, so repeated calls do not stack
            // wrappers.
            if (keyListener instanceof KeyListenerWrapper) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            // NumberKeyListener instances pass through unwrapped.
            if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            }
            return new KeyListenerWrapper(keyListener);
        }

        @Override
        InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
            // Same guard against wrapping an InputConnectionWrapper twice; a new wrapper receives
            // the EditText along with the editor info.
            if (inputConnection instanceof InputConnectionWrapper) {
                return inputConnection;
            }
            return new InputConnectionWrapper(editText, inputConnection, editorInfo);
        }

        @Override
        void setEnabled(boolean enabled) {
            // Only the watcher's flag changes; the wrappers and editable factory stay installed.
            textWatcher.setEnabled(enabled);
        }
    }


}
