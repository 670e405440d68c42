// Stand-in for the SimpleSearchView library, which no registry serves: only the members this app calls.
// A search bar (a text field and a "Clear" button) that stays hidden until its menu item is clicked.
package com.ferfalk.simplesearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SimpleSearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextCleared();
    }

    private final EditText searchText;
    private OnQueryTextListener listener;
    private boolean clearing;

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);

        searchText = new EditText(context);
        searchText.setHint("Search");
        searchText.setTextColor(Color.BLACK);
        searchText.setSingleLine(true);
        searchText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        Button clearButton = new Button(context);
        clearButton.setText("Clear");
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null && !clearing) listener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener((view, actionId, event) ->
                listener != null && listener.onQueryTextSubmit(searchText.getText().toString()));
        clearButton.setOnClickListener(view -> {
            clearing = true;
            searchText.setText("");
            clearing = false;
            closeSearch();
            if (listener != null) listener.onQueryTextCleared();
        });
    }

    /** Clicking the item opens the search bar. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the bar at once, with no animation, unlike the library, whose search view animates
     * open by default.
     */
    private void showSearch() {
        setVisibility(VISIBLE);
        searchText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void closeSearch() {
        setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }
}
