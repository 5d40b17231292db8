/*
 * Turns a list of data-point control models into the pages of a shortcut dialog, adding one page
 * for each model whose data point is found and whose type is handled. The list overload walks the
 * models in order and hands each one to the per-model overload. That overload looks up the parse
 * bean by uiId and dpId and wraps it in a matching parser. It then fills a switch, seek bar,
 * countdown, single-choice or light-color page. Every branch that adds a parser to the caller's
 * parser list also adds a page, so the two lists grow in step.
 */
package com.tuya.smart.homepage.utils;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.bean.IBoolDpParseBean;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;
import com.tuya.smart.commonbiz.bean.INumDpParseBean;
import com.tuya.smart.commonbiz.bean.IStringLightParseBean;
import com.tuya.smart.homepage.event.type.DpControlEventModel;
import com.tuya.smart.homepage.event.type.DpsControlEventModel;
import com.tuya.smart.homepage.model.DpStatusModel;
import com.tuya.smart.homepage.shortcut.BaseShortcutDataParser;
import com.tuya.smart.homepage.shortcut.BoolParser;
import com.tuya.smart.homepage.shortcut.EnumParser;
import com.tuya.smart.homepage.shortcut.NumParser;
import com.tuya.smart.homepage.shortcut.StringLightParser;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShortcutDialogDataUtil {
    private ShortcutDialogDataUtil(){}
    private static final String TAG = "ShortcutDialogDataUtil";


    /**
     * Returns a new page list that follows the order of the models in quickSwitch, while
     * dataParserList is filled in place. Each element of getModels() is cast to
     * DpControlEventModel, so any other element type throws ClassCastException. Models that yield
     * no page are skipped, so the result can be shorter than the model list or empty.
     */
    public static List<ContentViewPagerBean> convertDialogData(DpStatusModel dpStatusModel, DpsControlEventModel quickSwitch, List<BaseShortcutDataParser> dataParserList){
        List<ContentViewPagerBean> list =new ArrayList<>();
        int size = quickSwitch.getModels().size();
        for(int i=0; i<size; i++){
            DpControlEventModel dpControlEventModel = (DpControlEventModel) quickSwitch.getModels().get(i);
            convertDialogData(dpStatusModel,dataParserList, list,dpControlEventModel);
        }
        return list;
    }

    /**
     * Sets a light bean and content type only when the parser has light data. Without it the page
     * keeps only its title and icon, and the caller still adds that page.
     */
    private static void generateColorListSeekBarBean(ContentViewPagerBean data, StringLightParser stringLightParser) {
        if(stringLightParser.getData()!=null){
            ContentTypeLightBean contentTypeLightBean =new ContentTypeLightBean();
            contentTypeLightBean.setColorMax(stringLightParser.getData().getColorMax());
            contentTypeLightBean.setColorMin(stringLightParser.getData().getColorMin());
            contentTypeLightBean.setColorCurrent(stringLightParser.getData().getColorCurrent());
            data.setContentTypeViewBean(contentTypeLightBean);
            // The isNewColorData flag picks the new or the old light-color layout.
            data.setContentType(stringLightParser.getData().isNewColorData()?ContentTypeEnum.TYPE_LIGHT_COLOR_NEW:ContentTypeEnum.TYPE_LIGHT_COLOR_OLD);
        }
    }

    /**
     * Parses text as a decimal int and returns defValue on any failure after printing the stack
     * trace. For example, ("12", 0) gives 12, while ("1.5", 0) or a null text gives 0.
     */
    public static int string2Int(String text, int defValue){
        int num=defValue;
        try {
            num=Integer.parseInt(text);
        }catch (Exception e){
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Builds a countdown page whose maximum time is the parser's max and whose current time is its
     * current value. The countdown is marked as running only when the value is above zero, so 30
     * runs while 0 or a negative value is stopped. needStartCounting is set in both cases.
     */
    private static void generateCountdownBean(ContentViewPagerBean data, NumParser numParser, boolean isHourMinute) {
        ContentTypeCountDownBean contentTypeCountDownBean=new ContentTypeCountDownBean();
        // Despite its name, this local holds the parser's maximum.
        int min=numParser.getMax();
        contentTypeCountDownBean.setMaxTime(min);
        int value=numParser.getCurValue();
        if(value >0){
            contentTypeCountDownBean.setIsCounting(true);
        }else{
            contentTypeCountDownBean.setIsCounting(false);
        }
        contentTypeCountDownBean.setTime(value);
        contentTypeCountDownBean.setNeedStartCounting(true);

        data.setContentTypeViewBean(contentTypeCountDownBean);
        // isHourMinute is true for the "countdown1" show type and selects the hour-minute layout.
        data.setContentType(isHourMinute? ContentTypeEnum.TYPE_COUNT_DOWN_HM:ContentTypeEnum.TYPE_COUNT_DOWN);
    }

    /**
     * The parser's names become the list items, and its index marks the chosen item.
     */
    private static void generateEnumSingleChoose(ContentViewPagerBean data,EnumParser enumParser) {
        ContentTypeSingleChooseBean contentTypeSingleChooseBean=new ContentTypeSingleChooseBean();
        contentTypeSingleChooseBean.setItems(enumParser.getNames());
        contentTypeSingleChooseBean.setChooseItem(enumParser.getIndex());
        data.setContentTypeViewBean(contentTypeSingleChooseBean);
        data.setContentType(ContentTypeEnum.TYPE_SINGLECHOOSE);
    }

    /**
     * Copies the current value, min, max, scale, step and unit from the numeric parser as they
     * are. The type argument is picked by the caller from the show type: 2 for percent, 3 for
     * percent1 and 0 otherwise.
     */
    private static void generateSeekBarBean(ContentViewPagerBean data,NumParser valueSchemaBean,int type) {
        ContentTypeSeekBarBean contentTypeSeekBarBean=new ContentTypeSeekBarBean();
        contentTypeSeekBarBean.setCurrent(valueSchemaBean.getCurValue());
        contentTypeSeekBarBean.setMax(valueSchemaBean.getMax());
        contentTypeSeekBarBean.setMin(valueSchemaBean.getMin());
        contentTypeSeekBarBean.setScale(valueSchemaBean.getScale());
        contentTypeSeekBarBean.setStep(valueSchemaBean.getStep());
        contentTypeSeekBarBean.setUnit(valueSchemaBean.getUnit());
        contentTypeSeekBarBean.setType(type);
        data.setContentTypeViewBean(contentTypeSeekBarBean);
        data.setContentType(ContentTypeEnum.TYPE_SEEKBAR);
    }

    private static void generateSwitch(ContentViewPagerBean data,BoolParser boolSchemaBean) {
        ContentTypeSwitchBean contentTypeSwitchBean=new ContentTypeSwitchBean();
        // The choose status comes from the parser's current value, and the switch status from its
        // boolean-to-name pairs.
        contentTypeSwitchBean.setChooseStatus(boolSchemaBean.getValue());
        contentTypeSwitchBean.setSwitchStatus(boolSchemaBean.getBooleanAndNames());
        data.setContentTypeViewBean(contentTypeSwitchBean);
        data.setContentType(ContentTypeEnum.TYPE_SWITCH);
    }

    /**
     * Appends at most one page to allDatas and at most one parser to dataParserList, then returns
     * the same allDatas list. A data point with an unhandled type, or a non-light string, adds
     * nothing to either list.
     */
    public static List<ContentViewPagerBean> convertDialogData(DpStatusModel dpStatusModel, List<BaseShortcutDataParser>dataParserList, List<ContentViewPagerBean> allDatas, DpControlEventModel dpControlEventModel){
        // Looks up the parse bean by dpId in the device bean for this model's uiId. If no entry
        // matches, the model adds no page.
        IDpParseBean dpParseBean =getDpParseBean(dpStatusModel.getDeviceParseBean(dpControlEventModel.getUiId()),dpControlEventModel.getDpId())  ;
        if (dpParseBean == null) {
            return allDatas;
        }
        ContentViewPagerBean contentViewPagerBean =new  ContentViewPagerBean();
        // The empty check is on the icon font text, but the value stored on the page is the icon
        // font code.
        if(!TextUtils.isEmpty(dpControlEventModel.getIconFont())){
            contentViewPagerBean.setIconFont(dpControlEventModel.getIconFontCode());
        }
        L.d(TAG,"convertDialogData :id:"+dpParseBean.getDpId()+",type:"+dpParseBean.getType());
            // Switching on a String needs a non-null type, because a null here throws
            // NullPointerException.
            String type = dpParseBean.getType();
            switch (type) {
                case "bool":
                    // Each cast relies on the type string matching the bean's interface, and a
                    // mismatch throws ClassCastException.
                    IBoolDpParseBean boolSchemaBean = (IBoolDpParseBean) dpParseBean;
                    BoolParser boolParser = new BoolParser(dpControlEventModel.getUiId(),boolSchemaBean);
                    dataParserList.add(boolParser);
                    contentViewPagerBean.setTitle(boolParser.getTitle());
                    generateSwitch(contentViewPagerBean, boolParser);
                    allDatas.add(contentViewPagerBean);
                    break;
                case "value":
                    INumDpParseBean numDpParseBean =(INumDpParseBean) dpParseBean;
                    NumParser numParser = new NumParser(dpControlEventModel.getUiId(), numDpParseBean);
                    dataParserList.add(numParser);
                    contentViewPagerBean.setTitle(numParser.getTitle());
                    // countdown show types become countdown views, the rest seek bars of a matching type
                    switch(numDpParseBean.getShowType()){
                        case "countdown1":
                            generateCountdownBean(contentViewPagerBean, numParser,true);
                            break;
                        case "countdown":
                            generateCountdownBean(contentViewPagerBean, numParser,false);
                            break;
                        // For example, a "percent" show type goes to a seek bar with type 2, and
                        // an unlisted show type gets type 0.
                        case "percent":
                            generateSeekBarBean(contentViewPagerBean, numParser, 2);
                            break;
                        case "percent1":
                            generateSeekBarBean(contentViewPagerBean, numParser, 3);
                            break;
                        default:
                            generateSeekBarBean(contentViewPagerBean, numParser, 0);
                            break;
                    }
                    allDatas.add(contentViewPagerBean);
                    break;
                case "enum":
                    IEnumDpParseBean enumSchemaBean = (IEnumDpParseBean) dpParseBean;
                    EnumParser enumParser = new EnumParser(dpControlEventModel.getUiId(), enumSchemaBean);
                    dataParserList.add(enumParser);
                    contentViewPagerBean.setTitle(enumParser.getTitle());
                    generateEnumSingleChoose(contentViewPagerBean,enumParser);
                    allDatas.add(contentViewPagerBean);
                    break;
                case "string":
                    // Only light-capable string beans get a parser and a page. Other string data
                    // points are only logged.
                    if (dpParseBean instanceof IStringLightParseBean) {
                        IStringLightParseBean stringSchemaBean = (IStringLightParseBean) dpParseBean;
                        StringLightParser stringLightParser = new StringLightParser(dpControlEventModel.getUiId(), stringSchemaBean);
                        dataParserList.add(stringLightParser);
                        contentViewPagerBean.setTitle(stringLightParser.getTitle());
                        generateColorListSeekBarBean(contentViewPagerBean, stringLightParser);
                        allDatas.add(contentViewPagerBean);
                    }else{
                        L.d(TAG," convertDialogData StringSchemaBean :"+dpParseBean);
                    }
                    break;
                // Any other type string produces no page and no parser.
                default:
                    break;
            }


        return allDatas;
    }

    /**
     * Scans the client parse bean's list in order and returns the first bean whose dpId equals the
     * given id, or null if none matches, so the first of any duplicates wins. equals is called on
     * dpId, so it must not be null, and clientParseBean must not be null either.
     */
    public static IDpParseBean getDpParseBean(IClientParseBean clientParseBean, String dpId) {
        IDpParseBean returnBean=null;
        Iterator itr=clientParseBean.getDpParseBeanList().iterator();
        while (itr.hasNext()){
            IDpParseBean dpSchemaBean =(IDpParseBean)itr.next();
            if(dpId.equals(dpSchemaBean.getDpId())){
                returnBean = dpSchemaBean;
                break;
            }
        }

        return returnBean;
    }
}
