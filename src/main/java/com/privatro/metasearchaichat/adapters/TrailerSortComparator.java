/*
 * Comparator that orders entities by a rank looked up through their original place: it finds each
 * entity's index in the list, uses that index as the key into the map, and subtracts the mapped
 * integers. Each compared entity's index must be a key in the map. For example, with the map {0:2,
 * 1:0}, the list's second entity sorts before its first.
 */
package com.privatro.metasearchaichat.adapters;

import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class TrailerSortComparator implements Comparator {
    
    public final HashMap indexMap;
    public final List list;
    
    public TrailerSortComparator(HashMap orderMap, List melteFenSelectEntities) {
        indexMap = orderMap;
        list = melteFenSelectEntities;
    }
    
    @Override
    public int compare(Object obj1, Object obj2) {
        MelteFenSelectEntity entity1 = (MelteFenSelectEntity) obj1;
        MelteFenSelectEntity entity2 = (MelteFenSelectEntity) obj2;
        return ((Integer) indexMap.get(list.indexOf(entity1))).intValue() - ((Integer) indexMap.get(list.indexOf(entity2))).intValue();
    }
}
