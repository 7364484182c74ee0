/*
 * Declares an empty class with no members or behavior of its own.
 */
package com.galrelix.libs;

public class AdsSupport {
}
