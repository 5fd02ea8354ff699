package app.statusbar.impl;

public class ManufacturerExactProvider extends ManufacturerContainsProvider {}
