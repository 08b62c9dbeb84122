/*
 * Adds Brunei-specific nearby-place categories to the shared icon map `sMap` inherited from
 * CategoryIcon. Each lowercase category key is paired with its drawable resource.
 */
package com.belnetro.model;

import com.belnetro.R;
import com.ralbelor.model.CategoryIcon;

/**
 * The mappings live in a static block, so they are added once, when the class is first initialized
 * (for example by constructing an instance). The class adds no instance state or methods of its
 * own.
 */
public class BruneiCategoryIcon extends CategoryIcon {

    static {
        sMap.put("bank", R.drawable.ic_nearby_bank);
        sMap.put("carrepair", R.drawable.ic_nearby_car_repair);
        sMap.put("carwash", R.drawable.ic_nearby_carwash);
        sMap.put("clinic", R.drawable.ic_nearby_clinic);
        sMap.put("computer", R.drawable.ic_nearby_computer);
        sMap.put("furniture", R.drawable.ic_nearby_furniture);
        sMap.put("indianrestaurant", R.drawable.ic_nearby_indian_restaurant);
        sMap.put("localrestaurant", R.drawable.ic_nearby_local_restaurant);
        sMap.put("moneychanger", R.drawable.ic_nearby_money_changer);
        sMap.put("mosques", R.drawable.ic_nearby_mosque);
        sMap.put("embassy", R.drawable.ic_nearby_embassy);
        sMap.put("emergency", R.drawable.ic_nearby_emergency);
        sMap.put("placesofinterest", R.drawable.ic_nearby_brunei_tourism);
    }
}
