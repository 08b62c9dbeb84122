/*
 * Holds a query's column list, so the same array drives the query and later lookups of a column's
 * index.
 */
package com.ralbelor.base.util;

import java.util.Arrays;

/**
 * The columns of a query, in their order, so that a cursor's column is read by its name.
 */
public class Projection {

    private final String[] mColumns;

    public Projection(String... columns) {
        mColumns = columns;
    }

    public String[] columns() {
        return mColumns;
    }

    /** The position of the column in the query, or -1 when the query does not ask for it. */
    public int index(String column) {
        // A linear search on every call; a name not in the array gives -1.
        return Arrays.asList(mColumns).indexOf(column);
    }
}
