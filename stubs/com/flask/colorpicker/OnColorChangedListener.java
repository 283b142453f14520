// Stand-in for the colour picker library, which no registry here serves: hears each colour change.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
