/*
 * Dial-pad key bound to an AddressText. Once the key has text, a click inserts the text's first
 * character at the field's cursor. A key tagged "1" instead replaces the field with clipboard text
 * from BUtil.paste, and a key tagged "2" deletes one character. A key whose text is exactly "0+"
 * also types "+" on long press. Listeners are rebuilt on every text change, so the typed character
 * follows the latest text.
 */
package com.talsalia.huaketao.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talsalia.huaketao.tools.BUtil;

public class Digit extends AppCompatTextView implements AddressAware {


    private boolean mPlayDtmf;

    private AddressText mAddress;

    @Override
    public void setAddressWidget(AddressText address) {
        mAddress = address;
    }


    public void setPlayDtmf(boolean playDtmf) {
        mPlayDtmf = playDtmf;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);

        if (text == null || text.length() < 1) {
            return;
        }

        // Each new listener captures the first character of the current text; empty text returns
        // early above, because subSequence(0, 1) would fail on it.
        DialKeyListener listener = new DialKeyListener();
        setOnClickListener(listener);
        setOnTouchListener(listener);
        // Only a key whose whole text equals "0+" gets the long-press listener.
        if ("0+".equals(text)) {
            setOnLongClickListener(listener);
        }
    }

    public Digit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor makes the key long-clickable so onLongClick can fire once a listener
        // is attached.
        setLongClickable(true);
    }

    public Digit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(true);
    }

    public Digit(Context context) {
        super(context);
        setLongClickable(true);
    }

    private class DialKeyListener implements android.view.View.OnClickListener, android.view.View.OnTouchListener,
            OnLongClickListener {

        /**
         * Set once when the listener is created inside onTextChanged; for the text "2 ABC" it is
         * '2'.
         */
        final char mKeyCode = Digit.this.getText().subSequence(0, 1).charAt(0);

        DialKeyListener() {
        }

        @Override
        public void onClick(View v) {
            if (mAddress != null) {
                int end = mAddress.getSelectionStart();

                // -1 means the field has no selection, so typing appends at the end.
                if (end == -1) {
                    end = mAddress.length();
                }
                // Only an untagged key types its own character; tag "1" (paste) and "2" (back)
                // act below instead.
                if (end >= 0 && Digit.this.getTag() == null) {
                    mAddress.getEditableText().insert(end, String.valueOf(this.mKeyCode));
                }
                if (Digit.this.getTag() != null && Digit.this.getTag().equals("1")) {//粘贴
                    mAddress.setText("");
                    mAddress.getEditableText().insert(0, BUtil.paste(getContext()));

                } else if (Digit.this.getTag() != null && Digit.this.getTag().equals("2")) {//回退

                    // Backspace: with no selection the last character goes; with the cursor after
                    // position 0 the character before it goes; with the cursor at 0 the last
                    // character is removed instead. For "123", cursor 2 gives "13" and cursor 0
                    // gives "12".
                    if (mAddress.getText().length() > 0) {
                        end = mAddress.getSelectionStart();
                        if (end == -1) {
                            end = mAddress.getEditableText().length() - 1;
                            mAddress.getEditableText().delete(end, end + 1);
                        } else if (end > 0) {
                            mAddress.getEditableText().delete(end - 1, end);
                        } else {
                            String originalStr = mAddress.getText().toString();
                            String shortenedText = originalStr.substring(0, originalStr.length() - 1);
                            mAddress.setText(shortenedText);
                        }
                    }
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch to the normal click and long-click handling.
            return false;
        }

        @Override
        public boolean onLongClick(View v) {
            if (mAddress != null) {
                int end = mAddress.getSelectionStart();

                if (end == -1) {
                    end = mAddress.getEditableText().length();
                }
                if (end >= 0) {
                    // Inserts "+" at the cursor, or at the end when there is no selection.
                    // Returning true consumes the long press, so no click follows it.
                    mAddress.getEditableText().insert(end, "+");
                }
            }
            return true;
        }
    }
}
