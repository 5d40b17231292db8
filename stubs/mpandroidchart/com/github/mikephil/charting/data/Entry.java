package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's data entry (the library is not served): a chart's value, handed to a marker. */
public class Entry {
}
