// Stand-in for the com.alvin.colorpicker colour picker (no published artifact): told each colour the
// user picks.
package com.alvin.colorpicker;

public interface ColorObserver {
    void onColor(int color);
}
