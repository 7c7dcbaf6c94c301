/*
 * Declares no members, so instances carry no state or behaviour.
 */
package com.briveria.filters;

public class BandCombineOp {
}
