/*
 * CycleParser.parse turns a bracketed comma-separated list into its items, a bare value into one
 * item, "[]" into an empty list and null into null.
 */
package com.obtania.task.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class CycleParserTest {
	@Test
	public void parsesListFormBareValueEmptyAndNull() {
		assertEquals(Arrays.asList("1", "2", "3"), CycleParser.parse("[1, 2, 3]"));
		assertEquals(Arrays.asList("10"), CycleParser.parse("10"));
		assertEquals(Collections.emptyList(), CycleParser.parse("[]"));
		assertNull(CycleParser.parse(null));
	}
}
