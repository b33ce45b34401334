#!/usr/bin/perl -0pi
# fix-res.pl drops android:lStar from the libraries' styleables, since API 29's framework has no such
# attribute; androidx.core still reads R.styleable.ColorStateListItem_android_lStar. Give it back
# here (android.R.attr.lStar = 0x01010647 since API 31), after the framework's other attributes.
if (/ColorStateListItem=\{\s*([^}]*?)\s*\}/ && !/ColorStateListItem_android_lStar/) {
  my @ids = split /,\s*/, $1;
  my $at = grep { /^0x0101/ } @ids;
  splice @ids, $at, 0, '0x01010647';
  my $list = join ', ', @ids;
  s/ColorStateListItem=\{\s*[^}]*?\s*\}/ColorStateListItem={\n      $list\n    }/;
  s/(ColorStateListItem_\w+=)(\d+);/$1 . ($2 >= $at ? $2 + 1 : $2) . ';'/ge;
  s/(public static final int ColorStateListItem_\w+=)/public static final int ColorStateListItem_android_lStar=$at;\n    $1/;
}
