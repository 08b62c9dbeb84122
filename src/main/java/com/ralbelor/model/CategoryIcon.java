/*
 * Shared static registry from category key to drawable id; subclasses fill sMap and readers look
 * keys up in it.
 */
package com.ralbelor.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a category key to the drawable of its icon. Each app's subclass adds its own categories to
 * sMap in a static block.
 */
public class CategoryIcon {

    protected static final Map<String, Integer> sMap = new HashMap<String, Integer>();
}
