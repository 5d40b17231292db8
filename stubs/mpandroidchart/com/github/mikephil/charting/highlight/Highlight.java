package com.github.mikephil.charting.highlight;

/** Stand-in for MPAndroidChart's highlight (the library is not served): the highlighted value, handed to a marker. */
public class Highlight {
}
