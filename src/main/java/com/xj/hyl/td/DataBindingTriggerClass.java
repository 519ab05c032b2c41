/*
 * An empty class with no members; nothing in it runs or holds state.
 */
package com.xj.hyl.td;

public class DataBindingTriggerClass {
}
