package com.cybelor.aoshopingbs.protocol;

/**
 * The answer of a picture upload; the app reads nothing from it.
 */
public class UploadBean {
}
