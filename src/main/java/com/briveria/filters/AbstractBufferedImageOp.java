/*
 * Declares no members, so subclasses such as DeinterlaceFilter inherit nothing.
 */
package com.briveria.filters;

public class AbstractBufferedImageOp {
}
