package com.uc.application.infoflow.model.util;

/**
 * Stand-in for the news feed SDK (not served by any registry): the JSON keys of the feed server's
 * answers, as the stand-in's parsers read them.
 */
public interface InfoFlowJsonConstDef {
    String STATUS = "status";
    String MESSAGE = "message";
    String ARTICLES = "articles";
}
