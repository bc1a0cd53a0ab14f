/*
 * Sets up adaptive bitrate selection for the video engine and picks a resolution for preloading.
 * init starts the speed predictor and then updates the shared global gear config. initEngine
 * applies fixed integer options to one engine, then copies the screen, display and resolution
 * limits from a TTVideoABRConfig. preloadSelect builds its own GearStrategyConfig from those same
 * fields, asks the gear strategy for a bitrate, maps it back to a resolution and falls back to the
 * config's default.
 */
package com.ss.ttvideoengine.abr;

import android.text.TextUtils;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.IVideoInfo;
import com.ss.ttvideoengine.model.IVideoModel;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.selector.strategy.GearStrategy;
import com.ss.ttvideoengine.selector.strategy.GearStrategyConfig;
import com.ss.ttvideoengine.strategy.StrategyManager;
import com.ss.ttvideoengine.utils.TTHelper;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.Map;

public class TTVideoABRStrategy {

	public static String TAG = "TTVideoABRStrategy";
	
	/**
	 * The global config is read, changed and passed back to setGlobalConfig only after the speed
	 * predictor and global gear config are initialized.
	 */
	public static void init() {
		StrategyManager.instance().startSpeedPredictor();
		StrategyManager.instance().initGearGlobalConfig();
		GearStrategyConfig config = GearStrategy.getGlobalConfig();
		config.setIntValue(52, 2);
		GearStrategy.setGlobalConfig(config);
	}
	
	/**
	 * A null engine is ignored; a null config still gets the fixed options, because setABRConfig
	 * returns early only after them.
	 */
	public static void initEngine(TTVideoEngine engine, TTVideoABRConfig config) {
		if (engine == null) {
			return;
		}
		engine.setIntOption(5038, 1);
		engine.setIntOption(33, 1);
		engine.setIntOption(671, 1);
		engine.setIntOption(258, 1);
		engine.setIntOption(682, 1);
		engine.setIntOption(583, 0);
		engine.setIntOption(521, 0);
		engine.setIntOption(753, 0);
		
		setABRConfig(engine, config);
	}
	
	/**
	 * The string is built only when debug logging is on; resolutions without video info are
	 * skipped, and each other one adds an entry like "resolution[value cacheSize],".
	 */
	private static void log(IVideoModel videoModel, TTVideoABRConfig config, Resolution selected) {
		if (TTVideoEngineLog.d()) {
			StringBuilder sb = new StringBuilder();
			for (Resolution r: videoModel.getSupportResolutions()) {
				VideoInfo info = videoModel.getVideoInfo(r);
				if (info != null) {
					sb.append(r);
					sb.append("[");
					sb.append(info.getValueInt(3));
					sb.append(" ");
					sb.append(TTVideoEngine.getCacheFileSize(info.getValueStr(15)));
					sb.append("],");
				}
			}
			TTVideoEngineLog.d(TAG, "[GearStrategy][preload] vid = " + videoModel.getVideoRefStr(2) + 
					" selected = " + selected + " all = " + sb);
		}
		
	}
	
	/**
	 * The config and its three resolutions must be non-null, since getIndex is called on each;
	 * limits are passed by index.
	 */
	public static Resolution preloadSelect(IVideoModel videoModel, TTVideoABRConfig config) {
		GearStrategyConfig gear_config = new GearStrategyConfig();
		gear_config.setIntValue(24, config.screenWidth);
		gear_config.setIntValue(25, config.screenHeight);
		gear_config.setIntValue(26, config.displayWidth);
		gear_config.setIntValue(27, config.displayHeight);
		gear_config.setIntValue(23, 0);
		gear_config.setIntValue(12, 0);
		gear_config.setIntValue(19, config.mobileMaxResolution.getIndex());
		gear_config.setIntValue(17, config.defaultResolution.getIndex());
		gear_config.setIntValue(21, config.wifiMaxResolution.getIndex());
		
		Resolution selected = select(videoModel, gear_config);
		// This covers a bitrate that maps to no stream of the model.
		if (selected == null) {
			selected = config.defaultResolution;
		}
		
		log(videoModel, config, selected);
		
		return selected;
	}
	
	// Maps the bitrate chosen by the gear strategy back to a resolution of the model.
	private static  Resolution select(IVideoModel videoModel, GearStrategyConfig config) {
		
		Map result = GearStrategy.select(videoModel, 2, config);
        String video_bitrate = (String) result.get("video_bitrate");
        
        // A missing or empty "video_bitrate" becomes 0 before the lookup.
        IVideoInfo info = GearStrategy.getVideoInfoByBitrate(videoModel, TextUtils.isEmpty(video_bitrate) ? 0 : TTHelper.parseInt(video_bitrate),
                0);
        if (info == null) {
            return null;
        }
        
        return info.getResolution();
	}
	
	/**
	 * The same fields feed preloadSelect, so engine playback and preload selection share matching
	 * limits.
	 */
	public static void setABRConfig(TTVideoEngine engine, TTVideoABRConfig config) {
		if (engine == null || config == null) {
			return;
		}
		engine.setIntOption(334, config.screenWidth);
		engine.setIntOption(335, config.screenHeight);
		engine.setIntOption(341, config.displayWidth);
		engine.setIntOption(342, config.displayHeight);
		engine.setIntOption(536, config.defaultResolution.getIndex());
		engine.setIntOption(502, config.mobileMaxResolution.getIndex());
		engine.setIntOption(537, config.wifiMaxResolution.getIndex());
	}

}
