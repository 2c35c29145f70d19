/*
 * Adapts a flexmark TableRowManipulator to a stored call: the four constructor values are kept
 * untyped and passed, along with each row's arguments, to TableCellOffsetInfo.a.
 */
package com.privatro.baselib.utils;

import com.vladsch.flexmark.util.format.MarkdownTable;
import com.vladsch.flexmark.util.format.TableCellOffsetInfo;
import com.vladsch.flexmark.util.format.TableRow;
import com.vladsch.flexmark.util.format.TableRowManipulator;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BiFunction;

public final class TableRowAdapter implements TableRowManipulator {
    public final Object table;
    public final Object map;
    public final Object offsets;
    public final Object formatter;

    public TableRowAdapter(Object table, Object map, Object offsets, Object formatter) {
        this.table = table;
        this.map = map;
        this.offsets = offsets;
        this.formatter = formatter;
    }

    @Override
    public final int apply(TableRow row, int i, ArrayList list, int i2) {
        // The fields must hold a MarkdownTable, a Map, an Integer[] and a BiFunction in that
        // order, or these casts throw ClassCastException on every apply.
        return TableCellOffsetInfo.a((MarkdownTable) table, (Map) map, (Integer[]) offsets, (BiFunction) formatter, row, i, list, i2);
    }
}
