/*
 * An empty public class in the app package that declares no fields, methods or constructors.
 */
package com.selverio.wallet;

public class DataBindingInfo {
}
