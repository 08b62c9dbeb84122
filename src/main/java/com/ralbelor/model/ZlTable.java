package com.ralbelor.model;

/***
 * Base table class of both databases' tables. Each table class declares its own TABLE_NAME, PATH,
 * CONTENT_URI, TableData and sqlCreateTable, which ZlContentProvider serves.
 */
public abstract class ZlTable {
}
