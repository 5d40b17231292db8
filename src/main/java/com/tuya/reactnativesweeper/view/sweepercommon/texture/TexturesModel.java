/*
 * Holds a map's texture list and tells the view when to attach textures. setTextureDatas passes
 * every url to the bitmap manager and calls refreshView once loading finishes. If the list is null
 * or empty, it calls refreshView at once. As a registered map-refresh listener, it also refreshes
 * on each map data arrival unless setDraw(true) was called. refreshView runs attachTexture under a
 * private lock, so calls from the load callback and from map updates never overlap.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.texture;

import android.content.Context;

import com.tuya.reactnativesweeper.bean.TextureData;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;

import java.util.ArrayList;
import java.util.List;

public class TexturesModel implements SweeperMapStateManager.LaserMapRefreshListener {
    public List<TextureData> textureDatas;
    private String mapId;

    private Object lock=new Object();
    private boolean isDraw=false;

    public TextureBitmapManager textureBitmapManager;

    private ITextureView iTextureView;

    private Context context;

    public TexturesModel(Context context, ITextureView iTextureView){
        SweeperMapStateManager.getInstance().registerMapRefreshListener(this);
        textureBitmapManager=new TextureBitmapManager();
        this.context=context;
        this.iTextureView=iTextureView;
    }

    public boolean isEmptyTexture(){
        return textureDatas == null || textureDatas.size() == 0;
    }

    public boolean isLoadTextureCompleted(){
        // Reports the manager's flag. TextureBitmapDeal.bitmapDeal returns null until this flag is
        // true.
        return textureBitmapManager.loadFinish;
    }

    /**
     * 数据到达时根据标志位重新绘制
     */
    @Override
    public void onMapDataReached(String mapId) {
        if (!isDraw){
            refreshView();
        }
    }

    public void refreshView() {
        synchronized (lock){
            iTextureView.attachTexture();
        }
    }

    public void setDraw(boolean draw) {
        isDraw = draw;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setTextureDatas(List<TextureData> textureDatas){
        this.textureDatas=textureDatas;
        // An empty list still refreshes the view, so textures drawn earlier can be removed without
        // loading anything.
        if(textureDatas==null||textureDatas.size()==0){
            refreshView();
            return;
        }
        List<String> urlList=new ArrayList<>();
        for (TextureData textureData:this.textureDatas){
            urlList.add(textureData.getUrl());
        }

        textureBitmapManager.loadTextureBitmap(urlList, context, new TextureBitmapManager.ILoadTextureBitmap() {
            @Override
            public void onTextureLoadFinish() {
                refreshView();
            }
        });
    }


}
