package com.qualatro.moequest.model.gank;

/**
 * Gson model for one entry of GankMeiziResult's "results" array.
 */
public class GankMeiziInfo
{

}
