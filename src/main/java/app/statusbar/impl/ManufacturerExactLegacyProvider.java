package app.statusbar.impl;

public class ManufacturerExactLegacyProvider extends ManufacturerContainsProvider {}
