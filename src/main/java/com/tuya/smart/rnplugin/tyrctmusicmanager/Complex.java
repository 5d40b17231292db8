package com.tuya.smart.rnplugin.tyrctmusicmanager;

/** A complex number of the recorder's FFT. */
public class Complex {
    public double real;
    public double image;

    public Complex() {
    }

    public Complex(double real) {
        this.real = real;
    }

    public Complex(double real, double image) {
        this.real = real;
        this.image = image;
    }

    /** this times c */
    public Complex cc(Complex c) {
        return new Complex(real * c.real - image * c.image, real * c.image + image * c.real);
    }

    /** this plus c */
    public Complex sum(Complex c) {
        return new Complex(real + c.real, image + c.image);
    }

    /** this minus c */
    public Complex cut(Complex c) {
        return new Complex(real - c.real, image - c.image);
    }

    /** the magnitude, rounded down */
    public int getIntValue() {
        return (int) Math.sqrt(real * real + image * image);
    }
}
