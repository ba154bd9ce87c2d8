package com.lorreto.wheelview.contract;

/**
 * An item that gives the text a wheel shows for it.
 */
public interface TextProvider {
    String provideText();
}
