/*
 * Three scroll states: up, down, or neither.
 */
package com.ralledex.client.act.ui;

enum ScrollDirection {
	UP, DOWN, NORMAL
}
