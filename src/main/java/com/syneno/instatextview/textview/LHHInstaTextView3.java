/*
 * Wraps an inflated editing panel around a ShowTextView layer. The editor opens from the add
 * button with no text, or from a tap on a shown text. Opening fills the text box and rebuilds one
 * font button per shared typeface. The done button, through finishEdit, writes the result back to
 * the layer and hides the panel. editingItem and editingTypeface carry the edit between those two
 * calls, and the optional FinishEditTextCall hears the start and the end. The ShowTextView is
 * created here but not added as a child; its owner places it through getShowTextView.
 */
package com.syneno.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneno.libfilter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The text view of the text feature: a "Text" button opens the editor (text box, font list,
 * done) on a new text, a tap on a text of the layer (getShowTextView) opens it on that text. The
 * typefaces it offers are loaded once at application start and handed in through setTfList.
 */
public class LHHInstaTextView3 extends FrameLayout {
    /**
     * Static, so every instance offers the same list; while it is null the editor shows no font
     * buttons.
     */
    protected static List<Typeface> tfList;

    public interface FinishEditTextCall {
        void onEditStart();
        void onEditFinish();
    }

    private ShowTextView showTextView;
    private View editPanel;
    private EditText editText;
    private LinearLayout fontList;
    private FinishEditTextCall finishEditTextCall;
    /**
     * The text being edited, or null while a new text is typed; finishEdit clears it.
     */
    private ShowTextView.TextItem editingItem;
    /**
     * The typeface picked in this session; null means the platform default.
     */
    private Typeface editingTypeface;

    public LHHInstaTextView3(Context context) {
        super(context);
        initView();
    }

    public LHHInstaTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.insta_text_view, this, true);
        editPanel = findViewById(R.id.ly_insta_text_edit);
        editText = (EditText) findViewById(R.id.edit_insta_text);
        fontList = (LinearLayout) findViewById(R.id.ly_insta_text_fonts);
        findViewById(R.id.btn_insta_text_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText(null);
            }
        });
        findViewById(R.id.btn_insta_text_done).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishEdit();
            }
        });
        showTextView = new ShowTextView(getContext());
        showTextView.setOnTextTapListener(new ShowTextView.OnTextTapListener() {
            @Override
            public void onTextTap(ShowTextView.TextItem item) {
                editText(item);
            }
        });
    }

    public ShowTextView getShowTextView() {
        return showTextView;
    }

    public void setFinishEditTextCall(FinishEditTextCall call) {
        finishEditTextCall = call;
    }

    /**
     * Opens the editor on a text of the layer, or on a new one when item is null.
     */
    public void editText(ShowTextView.TextItem item) {
        editingItem = item;
        // A new text starts with the default typeface; an existing one keeps its own until a font
        // button is tapped.
        editingTypeface = item != null ? item.typeface : null;
        editText.setText(item != null ? item.text : "");
        // Puts the cursor after the last character.
        editText.setSelection(editText.length());
        editText.setTypeface(editingTypeface);
        // The buttons are rebuilt on each opening, so a list changed through setTfList shows up
        // the next time.
        fontList.removeAllViews();
        List<Typeface> fonts = tfList != null ? tfList : new ArrayList<Typeface>();
        for (final Typeface typeface : fonts) {
            TextView font = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.insta_text_font_item, fontList, false);
            font.setTypeface(typeface);
            font.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    editingTypeface = typeface;
                    editText.setTypeface(typeface);
                }
            });
            fontList.addView(font);
        }
        editPanel.setVisibility(View.VISIBLE);
        // The text box takes focus before the keyboard is requested for it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, 0);
        if (finishEditTextCall != null) finishEditTextCall.onEditStart();
    }

    /**
     * Closes the editor: the typed text is put on the layer (an emptied text is taken off it).
     */
    public void finishEdit() {
        // Trimmed, so text made only of spaces counts as empty.
        String text = editText.getText().toString().trim();
        // Four outcomes: an emptied existing text is removed, an edited one is updated in place, a
        // new non-empty text is added, and a new empty one is dropped.
        if (editingItem != null && text.isEmpty()) {
            showTextView.removeText(editingItem);
        } else if (editingItem != null) {
            editingItem.text = text;
            editingItem.typeface = editingTypeface;
            // The item is changed in place, so the layer must be told to redraw.
            showTextView.invalidate();
        } else if (!text.isEmpty()) {
            showTextView.addText(text, editingTypeface);
        }
        editingItem = null;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editPanel.setVisibility(View.GONE);
        if (finishEditTextCall != null) finishEditTextCall.onEditFinish();
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    public static boolean hasFonts() {
        return tfList != null && !tfList.isEmpty();
    }
}
