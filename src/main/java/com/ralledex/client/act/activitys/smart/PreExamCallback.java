/*
 * An empty public interface with no methods or constants; implementing it adds no behavior.
 */
package com.ralledex.client.act.activitys.smart;

public interface PreExamCallback {
}
