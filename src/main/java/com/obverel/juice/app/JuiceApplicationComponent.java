/*
 * Empty marker type; it declares no methods of its own.
 */
package com.obverel.juice.app;

public interface JuiceApplicationComponent {

}
