/*
 * Prints the names of all constants of an enum type, comma-separated, to standard output.
 */
package com.tuya.smart.homepage.mask

inline fun <reified T : Enum<T>> printAllValues() {
    print(enumValues<T>().joinToString { it.name })
}
