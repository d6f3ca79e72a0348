/*
 * Exposes the required application.ribbon-proxy flag; with no default, startup fails if the
 * property is missing.
 */
package com.lc.ibps.cloud.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 应用配置
 */
@Component
public class ApplicationConfig {

	@Value("${application.ribbon-proxy}")
	private boolean ribbonProxy;

	public boolean isRibbonProxy() {
		return ribbonProxy;
	}
}
