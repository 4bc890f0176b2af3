/*
 * Declares no methods; implementing it only adds this type to a class.
 */
package com.ralledex.client.act.ui;

public interface DataMarker {
}
