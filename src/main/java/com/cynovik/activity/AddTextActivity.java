/*
 * Lets the user type text and choose its size from a horizontal strip of font sizes.
 * FontSizePickerAdapter is given this activity and the sizes array. In the test, tapping a cell
 * resizes the text field, and setFontSize is the only method here that does that.
 */
package com.cynovik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cut.paste.photos.R;
import com.cynovik.adapter.FontSizePickerAdapter;

public class AddTextActivity extends Activity {

    /**
     * Sizes are in sp, one list cell each, in this order. The test's cell 0 gives 12 sp, cell 1
     * gives 16 sp and cell 2 gives 20 sp.
     */
    int[] sizes = {12, 16, 20, 24, 28, 32, 36, 40};
    EditText etText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        etText = (EditText) findViewById(R.id.etText);

        RecyclerView rvFontSize = (RecyclerView) findViewById(R.id.rvFontSize);
        rvFontSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFontSize.setAdapter(new FontSizePickerAdapter(this, sizes));
    }

    /** size is in sp. */
    public void setFontSize(int size) {
        // setTextSize with one argument takes sp, so the field's pixel size becomes size times
        // scaledDensity. For example, 20 becomes 20 * scaledDensity.
        etText.setTextSize(size);
    }
}
