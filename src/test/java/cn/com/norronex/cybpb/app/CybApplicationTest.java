/*
 * A single Robolectric test that checks the Application built from the manifest. It must be
 * CybApplication and also the XibApplication singleton, it must register its module name in
 * XibMFApplication.MODULES, it must install an AppBridgeHandler as the bridge dispatcher, and
 * after init() a fresh PluginManager must know the app's plugin.
 */
package cn.com.norronex.cybpb.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norronex.mf.app.XibApplication;

import cn.com.norronex.mf.v1.app.XibMFApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.license.StringTable;
import unnamed.AppBridgeHandler;
import unnamed.PluginDispatcher;
import unnamed.PluginManager;

@RunWith(RobolectricTestRunner.class)
public class CybApplicationTest {

	/** The manifest's Application starts, registers its service and module and hands the bridge its handler. */
	@Test
	public void startsAndRegistersItsModuleAndBridgeHandler() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CybApplication);
		assertSame(RuntimeEnvironment.getApplication(), XibApplication.getInstance());
		assertTrue(XibMFApplication.MODULES.contains(StringTable.get(22520)));
		assertTrue(PluginDispatcher.ensureDispatcher() instanceof AppBridgeHandler);
		// PluginManager is built with two nulls, and init() runs before hasPlugin is queried.
		PluginManager plugins = new PluginManager(null, null);
		plugins.init();
		assertTrue(plugins.hasPlugin(StringTable.get(22518)));
	}
}
