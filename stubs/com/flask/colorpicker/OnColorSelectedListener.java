// Stand-in for the colour picker library, which no registry here serves: hears the picked colour.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
