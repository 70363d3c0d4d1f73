package com.obverel.juice.util;

import com.obverel.juice.service.metadata.MetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Log abstraction that supports loggers.
 */
public class Log {

	/**
	 * Not synchronized; loggers should be installed before logging starts on other threads.
	 */
	private static final List<Log.Logger> LOGGERS = new ArrayList<Log.Logger>();
	
	/**
     * Installs the specified logger to receive trailing log method calls.
     *
     * @param logger the Logger to install
     */
    public static void install(Log.Logger logger) {
        // Nothing removes or deduplicates loggers, so installing one twice logs every message
        // twice.
        LOGGERS.add(logger);
    }
    
    /**
     * Send a VERBOSE log message to all attached loggers.
     *
     * @param tag
     * @param message
     * @param args     the format arguments for'message' string
     *
     * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
     *
     */
    public static void v(String tag, String message, Object...args) {
        // With no logger installed every call is a no-op.
        for (Log.Logger logger : LOGGERS) {
            logger.v(tag, message, args);
        }
    }

    /**
     * Send a VERBOSE log message to all attached loggers.
     *
     * @param tag
     * @param exception
     * @param message
     * @param args     the format arguments for'message' string
     *
     * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
     *
     */
    public static void v(String tag, Throwable exception, String message, Object...args) {
        // Each installed logger gets the call in install order; one that throws stops the rest.
        for (Log.Logger logger : LOGGERS) {
            logger.v(tag, exception, message, args);
        }
    }

    /**
     * Send a DEBUG log message to all attached loggers.
     *
     * @param tag
     * @param message
     * @param args     the format arguments for'message' string
     *
     * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
     *
     */
    public static void d(String tag, String message, Object...args) {
        // Each installed logger gets the call in install order; one that throws stops the rest.
        for (Log.Logger logger : LOGGERS) {
            logger.d(tag, message, args);
        }
    }

    /**
     * Send a DEBUG log message to all attached loggers.
     *
     * @param tag
     * @param exception
     * @param message
     * @param args     the format arguments for'message' string
     *
     * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
     *
     */
    public static void d(String tag, Throwable exception, String message, Object...args) {
        // Each installed logger gets the call in install order; one that throws stops the rest.
        for (Log.Logger logger : LOGGERS) {
            logger.d(tag, exception, message, args);
        }
    }

    /**
     * Send a INFO log message to all attached loggers.
     *
     * @param tag
     * @param message
     * @param args     the format arguments for'message' string
     *
     * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
     *
     */
    public static void i(String tag, String message, Object...args) {
        // Each installed logger gets the call in install order; one that throws stops the rest.
        for (Log.Logger logger : LOGGERS) {
            logger.i(tag, message, args);
        }
    }

    /**
     * Send a INFO log message to all attached loggers.
     *
     * @param tag
     * @param exception
     * @param message
     * @param args     the format arguments for'message' string
     *
     * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
     *
     */
    public static void i(String tag, Throwable exception, String message, Object...args) {
        // Each installed logger gets the call in install order; one that throws stops the rest.
        for (Log.Logger logger : LOGGERS) {
            logger.i(tag, exception, message, args);
        }
    }

    /**
     * Send a WARNING log message to all attached loggers.
     *
     * @param tag
     * @param message
     * @param args     the format arguments for'message' string
     *
     * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
     *
     */
    public static void w(String tag, String message, Object...args) {
        // Each installed logger gets the call in install order; one that throws stops the rest.
        for (Log.Logger logger : LOGGERS) {
            logger.w(tag, message, args);
        }
    }

    /**
     * Send a WARNING log message to all attached loggers.
     *
     * @param tag
     * @param exception
     * @param message
     * @param args     the format arguments for'message' string
     *
     * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
     *
     */
    public static void w(String tag, Throwable exception, String message, Object...args) {
        // Each installed logger gets the call in install order; one that throws stops the rest.
        for (Log.Logger logger : LOGGERS) {
            logger.w(tag, exception, message, args);
        }
    }

    /**
     * Send a ERROR log message to all attached loggers.
     *
     * @param tag
     * @param message
     * @param args     the format arguments for'message' string
     *
     * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
     *
     */
    public static void e(String tag, String message, Object...args) {
        // Each installed logger gets the call in install order; one that throws stops the rest.
        for (Log.Logger logger : LOGGERS) {
            logger.e(tag, message, args);
        }
    }
    
    /**
     * Send a ERROR log message to all attached loggers.
     *
     * @param tag
     * @param exception
     * @param message
     * @param args     the format arguments for'message' string
     *
     * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
     *
     */
    public static void e(String tag, Throwable exception, String message, Object...args) {
        // Each installed logger gets the call in install order; one that throws stops the rest.
        for (Log.Logger logger : LOGGERS) {
            logger.e(tag, exception, message, args);
        }
    }
    
	/**
	 * @see android.util.Log
	 */
	public static interface Logger {
		/**
		 * Send a VERBOSE log message.
		 *
		 * @param tag
		 * @param message
		 * @param args     the format arguments for'message' string
		 *
		 * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
		 *
		 */
		public void v(String tag, String message, Object...args);
	
		/**
		 * Send a VERBOSE log message.
		 *
		 * @param tag
		 * @param exception
		 * @param message
		 * @param args     the format arguments for'message' string
		 *
		 * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
		 *
		 */
		public void v(String tag, Throwable exception, String message, Object...args);
	
		/**
		 * Send a DEBUG log message.
		 *
		 * @param tag
		 * @param message
		 * @param args     the format arguments for'message' string
		 *
		 * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
		 *
		 */
		public void d(String tag, String message, Object...args);
	
		/**
		 * Send a DEBUG log message.
		 *
		 * @param tag
		 * @param exception
		 * @param message
		 * @param args     the format arguments for'message' string
		 *
		 * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
		 *
		 */
		public void d(String tag, Throwable exception, String message, Object...args);
	
		/**
		 * Send a INFO log message.
		 *
		 * @param tag
		 * @param message
		 * @param args     the format arguments for'message' string
		 *
		 * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
		 *
		 */
		public void i(String tag, String message, Object...args);
	
		/**
		 * Send a INFO log message.
		 *
		 * @param tag
		 * @param exception
		 * @param message
		 * @param args     the format arguments for'message' string
		 *
		 * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
		 *
		 */
		public void i(String tag, Throwable exception, String message, Object...args);
	
		/**
		 * Send a WARNING log message.
		 *
		 * @param tag
		 * @param message
		 * @param args     the format arguments for'message' string
		 *
		 * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
		 *
		 */
		public void w(String tag, String message, Object...args);
	
		/**
		 * Send a WARNING log message.
		 *
		 * @param tag
		 * @param exception
		 * @param message
		 * @param args     the format arguments for'message' string
		 *
		 * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
		 *
		 */
		public void w(String tag, Throwable exception, String message, Object...args);
	
		/**
		 * Send a ERROR log message.
		 *
		 * @param tag
		 * @param message
		 * @param args     the format arguments for'message' string
		 *
		 * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
		 *
		 */
		public void e(String tag, String message, Object...args);
		
		/**
		 * Send a ERROR log message.
		 *
		 * @param tag
		 * @param exception
		 * @param message
		 * @param args     the format arguments for'message' string
		 *
		 * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
		 *
		 */
		public void e(String tag, Throwable exception, String message, Object...args);
	}
	
	/**
	 * Writes to android.util.Log, filtered by a logging level read from MetaData on every call.
	 */
	public static class LoggerImpl implements Logger {

		private MetaData metaData;
		private Map<Integer, Integer> priorityMap;

		public LoggerImpl(MetaData metaData) {
			this.metaData = metaData;

			// Keys are android.util.Log priorities, VERBOSE 2 to ERROR 6; values rank them so
			// higher logging levels let more through.
			this.priorityMap = new HashMap<Integer, Integer>(5);
			// Verbose ranks 4, so it passes only when the configured level is 4 or more.
			this.priorityMap.put(Integer.valueOf(2), Integer.valueOf(4));	// Verbose
			this.priorityMap.put(Integer.valueOf(3), Integer.valueOf(3));	// Debug
			this.priorityMap.put(Integer.valueOf(4), Integer.valueOf(2));	// Info
			this.priorityMap.put(Integer.valueOf(5), Integer.valueOf(1));	// Warning
			// Error ranks 0, so it passes at any non-negative level.
			this.priorityMap.put(Integer.valueOf(6), Integer.valueOf(0));	// Error
		}

		@Override
		public void v(String tag, String message, Object... args) {
			// Priority numbers match android.util.Log constants and must be keys of priorityMap,
			// or isLoggable throws NullPointerException.
			log(2, tag, null, message, args);
		}

		@Override
		public void v(String tag, Throwable exception, String message, Object... args) {
			log(2, tag, exception, message, args);
		}

		@Override
		public void d(String tag, String message, Object... args) {
			log(3, tag, null, message, args);
		}

		@Override
		public void d(String tag, Throwable exception, String message, Object... args) {
			log(3, tag, exception, message, args);
		}

		@Override
		public void i(String tag, String message, Object... args) {
			log(4, tag, null, message, args);
		}

		@Override
		public void i(String tag, Throwable exception, String message, Object... args) {
			log(4, tag, exception, message, args);
		}

		@Override
		public void w(String tag, String message, Object... args) {
			log(5, tag, null, message, args);
		}

		@Override
		public void w(String tag, Throwable exception, String message, Object... args) {
			log(5, tag, exception, message, args);
		}

		@Override
		public void e(String tag, String message, Object... args) {
			log(6, tag, null, message, args);
		}

		@Override
		public void e(String tag, Throwable exception, String message, Object... args) {
			log(6, tag, exception, message, args);
		}

		/**
		 * Logs a message, but only if the priority is loggable according to currently defined logging level.
		 * Before the message is logged, it will be formatted according to passed arguments.
		 *
		 * @param priority        Log level
		 * @param tag             A constant which identifies the log message
		 * @param exception       An exception to log (optional)
		 * @param message         A format string for the message
		 * @param args            Arguments for the format string
		 *
		 * @throws java.util.IllegalFormatException if the format's syntax is invalid or a format parameter does not match the format
		 *
		 *
		 * @see com.obverel.juice.service.metadata.MetaData
		 * @see android.util.Log
		 */
		private void log(int priority, String tag, Throwable exception, String message, Object... args) {
			// Filtering comes first so formatting costs nothing for suppressed messages.
			if (!isLoggable(priority))
				return;

			// Assemble log message
			if (message != null) {
				// Formatting only with args keeps a literal "%" in plain messages from throwing.
				if (args.length > 0)
					message = String.format(message, args);
			} else {
				// A null message is logged as the text "null" rather than passed on as null.
				message = "null";
			}

			// Print log message
			if (exception != null) {
				switch (priority) {
					case 2: android.util.Log.v(tag, message, exception); break;
					case 3: android.util.Log.d(tag, message, exception); break;
					case 4: android.util.Log.i(tag, message, exception); break;
					case 5: android.util.Log.w(tag, message, exception); break;
					case 6: android.util.Log.e(tag, message, exception); break;
					// Reached only for a priority outside 2..6, which isLoggable rejects first.
					default: android.util.Log.wtf(tag, message, exception); break;
				}
			} else {
				switch (priority) {
					case 2: android.util.Log.v(tag, message); break;
					case 3: android.util.Log.d(tag, message); break;
					case 4: android.util.Log.i(tag, message); break;
					case 5: android.util.Log.w(tag, message); break;
					case 6: android.util.Log.e(tag, message); break;
					default: android.util.Log.wtf(tag, message); break;
				}
			}
		}

		/**
		 * Compares the priority against the logging level stored in the meta data.
		 *
		 * @param priority        Log level
		 * @return boolean indicating if the message should be logged
		 */
		private boolean isLoggable(int priority) {
			// Read on each call, so a level change in MetaData applies at once.
			Integer loggingLevel = this.metaData.getValue("com.obverel.juice.loggingLevel", Integer.class);

			// No configured level means nothing is logged. Example: level 2 admits Warning (1) and
			// Error (0) only.
			return (loggingLevel != null) && this.priorityMap.get(Integer.valueOf(priority)).intValue() <= loggingLevel.intValue();
		}
	}
	
}
