// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.Description); this stand-in does not draw it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
