package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * Colours a channel can take. data is a plain array of "#RRGGBB" strings.
 */
public class ColorListBean extends BaseResult {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
