/*
 * Abstract MicroService that subclasses implement to start a pipeline from a given stage tag.
 */
package com.tuya.tyutils.pipeline.start.api;

import com.tuya.smart.api.service.MicroService;

public abstract class CustomPipelineStartService extends MicroService {
    /**
     * 根据传进来的tag(执行到某个阶段)启动管线
     * @param tag PipelineTag
     */
    public abstract void startPipeline(String tag);
}
