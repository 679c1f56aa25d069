package com.torvetor.connect.product.views;

import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;

public class ProductsActivity extends HamburgerMenuActivity {
}
