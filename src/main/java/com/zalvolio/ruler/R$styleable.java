/*
 * Holds one int array named rulerAttrs of five attribute resource ids.
 */
package com.zalvolio.ruler;

public final class R$styleable {

    public static final int[] rulerAttrs = {2130969720, 2130969721, 2130969722, 2130969723, 2130969724};

}
