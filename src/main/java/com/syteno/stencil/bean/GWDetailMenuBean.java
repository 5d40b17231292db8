package com.syteno.stencil.bean;

/** One of the buttons a panel page asks for on the right of its title bar (bridge action setRightButton). */
public class GWDetailMenuBean {
}
