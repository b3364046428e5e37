/*
 * Declares an empty public final class with no fields or methods.
 */
package com.jalvinor.horoscope;

public final class ResourceHolder {
}
