/*
 * A named entry with a list of CityBean children, where each child has a name and a list of area
 * strings. The outer entry gives its name as picker text through PickerViewTextProvider.
 */
package com.privatro.baselib.entities;

import java.util.List;

import pickerview.PickerViewTextProvider;

public class CityJsonBean implements PickerViewTextProvider  {
    private String name;
    private List<CityBean>city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessors are named getCityList and setCityList, while the field is named city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * 城市实体类
     */
    public static class CityBean  {
        /**
         * CityBean does not implement PickerViewTextProvider, so only the outer entry supplies
         * picker text directly.
         */
        private String name;
        private List<String>area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

    }
}
