/*
 * Buffers timestamped log lines in the persisted "gts" Log config and archives them as zip files
 * under ./logs/<MODID>. log() adds to the shared list, echoes to the console when allowed, and
 * starts an export once the list reaches the configured size. export() runs on the thread pool,
 * locks the same list, writes it into one zip entry, then clears and saves it. init() must run
 * first because the export task resolves files against zipFolder.
 */
package de.norrerex.aquagts;

import de.norrerex.aquagts.async.ThreadPool;
import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.file.Log;
import de.norrerex.aquagts.helper.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GTSLogger {

	private static final GTSLogger INSTANCE = new GTSLogger();

	private GTSLogger() {}

	public static GTSLogger get() {
		return INSTANCE;
	}

	/**
	 * Wide stamps each buffered line; narrow has no slashes or colons, so it can name the zip and
	 * its entry.
	 */
	private static final SimpleDateFormat sdfWide = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private static final SimpleDateFormat sdfNarrow = new SimpleDateFormat("yyyy-MM-dd HHmmss");
	private File zipFolder;
	private boolean logToConsole;

	public void init() {
		zipFolder = new File("./logs/" + AquaGTS.MODID);
		// mkdir creates only the last directory, so this succeeds only if ./logs already exists,
		// and a failure is ignored.
		zipFolder.mkdir();
		logToConsole = Config.settings().isLogToConsole();
		// Flushes any lines still held in the saved buffer.
		export();
	}

	public void reload() {
		logToConsole = Config.settings().isLogToConsole();
		export();
	}

	public static void log(Severity severity, String message) {
		Log log = AquaConfig.get("gts", Log.class);
		String compiledMessage = "[" + severity.name() + "] " + sdfWide.format(new Date()) + " " + message;
		// The buffer is shared with the export task on the pool: both hold its lock.
		synchronized (log.getLog()) { log.getLog().add(compiledMessage); }
		// ERROR always reaches the console, and DEBUG never does because Severity.log has no DEBUG
		// branch.
		if(get().logToConsole || severity == Severity.ERROR) severity.log(message);
		// Flush to a zip archive once the buffered log reaches the configured size
		if(log.getLog().size() >= Config.settings().getLogMaxSize()) get().export();
	}

	public void export() {
		ThreadPool.submit(() -> {
			Log log = AquaConfig.get("gts", Log.class);
			synchronized (log.getLog()) {
				// An empty buffer produces no archive.
				if(log.getLog().isEmpty()) return;

				try {
					String datetime = sdfNarrow.format(new Date());
					String name = datetime + ".zip";
					File newFile = new File(zipFolder, name);
					ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(newFile));
					ZipEntry ze = new ZipEntry(datetime + ".txt");
					zos.putNextEntry(ze);
					StringBuilder builder = new StringBuilder();
					for(String line : log.getLog()) {
						// Lines are joined with CRLF and no trailing separator, so lines a and b
						// become a\r\nb.
						if(builder.length() > 0) builder.append("\r\n");
						builder.append(line);
					}
					// getBytes() with no argument uses the platform default charset.
					byte[] data = builder.toString().getBytes();
					zos.write(data, 0, data.length);
					zos.closeEntry();
					zos.close();
				
					// Clearing and saving happen only after the zip is written, so a failure keeps
					// the lines for a later export.
					log.getLog().clear();
					AquaConfig.save("gts", Log.class);
				} catch (Exception e) {
					AquaGTS.log.error("Failed to write log!");
					e.printStackTrace();
				}
			}
		});
	}

	public enum Severity {
		DEBUG, INFO, WARN, ERROR;

		public void log(String message) {
			switch(this) {
				case INFO:
					AquaGTS.log.info(message);
					break;
				case WARN:
					AquaGTS.log.warn(message);
					break;
				case ERROR:
					AquaGTS.log.error(message);
				default:
			}
		}
	}
}
