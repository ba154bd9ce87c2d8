package com.lorreto.ble.mesh.view2.bubbleview;

/**
 * Which edge of a BubbleLayout carries the arrow and where along it: at arrowPosition from the
 * start of the edge, from its end (TOP_RIGHT, BOTTOM_RIGHT), or at its centre.
 */
public enum ArrowDirection {
    LEFT, TOP, RIGHT, BOTTOM, LEFT_CENTER, TOP_CENTER, RIGHT_CENTER, BOTTOM_CENTER, TOP_RIGHT, BOTTOM_RIGHT;

    boolean onLeft() {
        return this == LEFT || this == LEFT_CENTER;
    }

    boolean onTop() {
        return this == TOP || this == TOP_CENTER || this == TOP_RIGHT;
    }

    boolean onRight() {
        return this == RIGHT || this == RIGHT_CENTER;
    }

    boolean onBottom() {
        return this == BOTTOM || this == BOTTOM_CENTER || this == BOTTOM_RIGHT;
    }
}
