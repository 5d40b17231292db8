package com.tuya.smart.api.start;

import com.tuya.smart.pipelinemanager.core.task.AbsPipelineTask;

/**
 * A step of an application pipeline; the pipeline table (res/raw/bundles_pipelines.json) names
 * the steps of each pipeline in their order.
 */
public abstract class AbstractPipeLineRunnable extends AbsPipelineTask {
}
